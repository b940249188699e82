/*
 * Client for a payment REST API that reads an account balance, charges or reserves amounts,
 * commits or releases reservations, and fetches transaction history, reservations and single
 * transactions, each in a blocking and a callback-driven form. Every operation builds a query map
 * holding the caller's access token under access_token, optionally builds a request body, and
 * hands both with a path to the get, post or delete methods inherited from AbstractServiceClient.
 * Blocking methods name the response class, then unwrap the payload themselves and declare
 * TopApiException. Their asynchronous twins instead pass one of the static TypeConverter
 * instances, which does the same unwrapping when the response is converted, and return the Future
 * from the inherited call without waiting. All fields are static and final, so instances keep no
 * per-call state here.
 */
package com.evtelin.top.sdk.impl;

import com.sun.jersey.api.client.GenericType;
import com.evtelin.top.sdk.PaymentServiceClient;
import com.evtelin.top.sdk.TopApiException;
import com.evtelin.top.sdk.callback.EmptyResultCallback;
import com.evtelin.top.sdk.callback.ResultCallback;
import com.evtelin.top.sdk.impl.async.TypeConverter;
import com.evtelin.top.sdk.impl.util.DateTimeConverter;
import com.evtelin.top.sdk.model.payment.ChargeAmountRequest;
import com.evtelin.top.sdk.model.payment.ChargeAmountResponse;
import com.evtelin.top.sdk.model.payment.CommitReservationRequest;
import com.evtelin.top.sdk.model.payment.CommitReservationResponse;
import com.evtelin.top.sdk.model.payment.GetAccountReservationsResponse;
import com.evtelin.top.sdk.model.payment.GetAccountTransactionHistoryResponse;
import com.evtelin.top.sdk.model.payment.GetBalanceResponse;
import com.evtelin.top.sdk.model.payment.GetChargedTransactionInfoResponse;
import com.evtelin.top.sdk.model.payment.GetReservedTransactionInfoResponse;
import com.evtelin.top.sdk.model.payment.ReserveAmountRequest;
import com.evtelin.top.sdk.model.payment.ReserveAmountResponse;
import com.evtelin.top.sdk.model.payment.TransactionInfo;
import com.evtelin.top.sdk.model.payment.TransactionRecord;

import java.math.BigDecimal;
import java.text.MessageFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Default implementation of Payment API.
 */
public class PaymentServiceClientImpl extends AbstractServiceClient implements PaymentServiceClient {
    
    /**
     * One logger shared by all instances; every message in this class is at trace level.
     */
    private static final Logger LOG = LoggerFactory.getLogger(PaymentServiceClientImpl.class);
    
    private static final String BALANCE_PATH = "/payment/balance";
    private static final String TRANSACTIONS_PATH = "/payment/transactions";
    /**
     * The {0} placeholder is filled by MessageFormat.format with the transaction id, so id "tx7"
     * yields /payment/transactions/tx7; the pattern has no single quotes, so MessageFormat's
     * quoting rules do not change it.
     */
    private static final String TRANSACTION_PATH = "/payment/transactions/{0}";
    /**
     * The reservation collection: GET lists reservations and POST creates one, while
     * RESERVED_TRANSACTION_PATH addresses one reservation for commit (POST), release (DELETE) or
     * lookup (GET).
     */
    private static final String RESERVED_TRANSACTIONS_PATH = "/payment/transactions/reserved";
    private static final String RESERVED_TRANSACTION_PATH = "/payment/transactions/reserved/{0}";
    /**
     * Optional query parameter names used only by the transaction history calls, and only when the
     * matching Date is non-null.
     */
    private static final String START_TIME_PARAMETER = "startTime";
    private static final String END_TIME_PARAMETER = "endTime";
    /**
     * Query key for the token sent by every payment call; it goes in the query map, not in a
     * request body.
     */
    private static final String ACCESS_TOKEN_PARAMETER = "access_token";
        
    /**
     * Async converter for transaction history: the result type is given as an anonymous
     * GenericType subclass because a Class literal cannot express List<TransactionRecord>. convert
     * returns the response's list as is.
     */
    private static final TypeConverter<GetAccountTransactionHistoryResponse, List<TransactionRecord>> 
            GET_TRANSACTION_HISTORY_CONVERTER =
                new TypeConverter<GetAccountTransactionHistoryResponse, List<TransactionRecord>>(GetAccountTransactionHistoryResponse.class,
                        new GenericType<List<TransactionRecord>>(){}){
                    @Override
                    public List<TransactionRecord> convert(GetAccountTransactionHistoryResponse data) {
                        return data.getTransactions();
                    }
            
    };
    
    /**
     * Same shape as the history converter, but it unwraps the list from getReservedTransactions.
     */
    private static final TypeConverter<GetAccountReservationsResponse, List<TransactionRecord>>
            GET_ACCOUNT_RESERVATIONS_CONVERTER = new TypeConverter<GetAccountReservationsResponse, List<TransactionRecord>>(GetAccountReservationsResponse.class,
                    new GenericType<List<TransactionRecord>>(){}){
        @Override
        public List<TransactionRecord> convert(GetAccountReservationsResponse data) {
            return data.getReservedTransactions();
        }
    };
    
    /**
     * TransactionInfo is not generic, so a plain Class literal is enough to describe the result
     * type.
     */
    private static final TypeConverter<ChargeAmountResponse, TransactionInfo>
            CHARGE_AMOUNT_CONVERTER = new TypeConverter<ChargeAmountResponse, TransactionInfo>(ChargeAmountResponse.class,
                    TransactionInfo.class) {
                @Override
                public TransactionInfo convert(ChargeAmountResponse data) {
                    return data.getTransactionInfo();
                }
    };
    
    
    /**
     * Parses the textual balance the same way the blocking getBalance does, so both forms give
     * equal values; "12.50" becomes a BigDecimal of scale 2, keeping the trailing zero.
     */
    private static final TypeConverter<GetBalanceResponse, BigDecimal> GET_BALANCE_CONVERTER =
            new TypeConverter<GetBalanceResponse, BigDecimal>(GetBalanceResponse.class, BigDecimal.class) {
                @Override
                public BigDecimal convert(GetBalanceResponse data) {
                    return new BigDecimal(data.getBalance());
                }
    };
    
    private static final TypeConverter<ReserveAmountResponse, TransactionInfo>
        RESERVE_AMOUNT_CONVERTER = new TypeConverter<ReserveAmountResponse, TransactionInfo>(ReserveAmountResponse.class,
                TransactionInfo.class){
            @Override
            public TransactionInfo convert(ReserveAmountResponse data) {
                return data.getTransactionInfo();
            }
            
    };
    
    private static final TypeConverter<CommitReservationResponse, TransactionInfo>
        COMMIT_RESERVATION_CONVERTER =  new TypeConverter<CommitReservationResponse, TransactionInfo>(CommitReservationResponse.class,
                TransactionInfo.class){
            @Override
            public TransactionInfo convert(CommitReservationResponse data) {
                return data.getTransactionInfo();
            }
    };
    
    /**
     * Reserved and charged lookups have separate response types whose getters differ
     * (getReservedTransaction versus getTransaction), so each needs its own converter.
     */
    private static final TypeConverter<GetReservedTransactionInfoResponse, TransactionRecord>
        GET_RESERVED_TRANSACTION_INFO_CONVERTER = new TypeConverter<GetReservedTransactionInfoResponse, TransactionRecord>(GetReservedTransactionInfoResponse.class,
                TransactionRecord.class) {
            @Override
            public TransactionRecord convert(GetReservedTransactionInfoResponse data) {
                return data.getReservedTransaction();
            }
    };
    
    private static final TypeConverter<GetChargedTransactionInfoResponse, TransactionRecord>
        GET_CHARGED_TRANSACTION_INFO_CONVERTER = new TypeConverter<GetChargedTransactionInfoResponse, TransactionRecord>(GetChargedTransactionInfoResponse.class,
                TransactionRecord.class) {
            @Override
            public TransactionRecord convert(GetChargedTransactionInfoResponse data) {
                return data.getTransaction();
            }
    };
    
    /**
     * The URL, key and secret go to AbstractServiceClient unchanged; this class stores nothing of
     * its own.
     */
    public PaymentServiceClientImpl(final String url, final String apiKey, final String apiKeySecret) {
        super(url, apiKey, apiKeySecret);
    }

    /**
     * Blocking balance read: a GET on BALANCE_PATH with only the token in the query, then the text
     * balance is parsed. A null balance makes the BigDecimal constructor throw
     * NullPointerException, and non-numeric text makes it throw NumberFormatException.
     */
    @Override
    public BigDecimal getBalance(final String accessToken) throws TopApiException {
        LOG.trace("Calling get balance method synchronously...");
        // singletonMap gives an immutable one-entry map, which is enough because no further
        // parameters are added.
        final Map<String, String> parameters = Collections.singletonMap(ACCESS_TOKEN_PARAMETER,
                accessToken);
        
        final GetBalanceResponse response = get(BALANCE_PATH,
                parameters, GetBalanceResponse.class);
        final String balance = response.getBalance();
        LOG.trace("Get balance result: {}", balance);
        return new BigDecimal(balance);
    }

    /**
     * Returns as soon as the request is submitted; parsing to BigDecimal happens later in
     * GET_BALANCE_CONVERTER.
     */
    @Override
    public Future<BigDecimal> getBalance(final String accessToken,
            final ResultCallback<BigDecimal> callback) {
        LOG.trace("Calling get balance method asynchronously...");
        final Map<String, String> parameters = Collections.singletonMap(ACCESS_TOKEN_PARAMETER, 
                accessToken);
        
        final Future<BigDecimal> futureTask = get(BALANCE_PATH, parameters,
                GET_BALANCE_CONVERTER, callback);
        LOG.trace("Asynchronous get balance request submitted");
        return futureTask;
    }

    /**
     * Blocking charge: a POST to TRANSACTIONS_PATH with the token in the query and a
     * ChargeAmountRequest body. The amount is sent as the caller's string, with no parsing or
     * checks here.
     */
    @Override
    public TransactionInfo chargeAmount(final String accessToken, final String amount,
            final String description, final String referenceCode) throws TopApiException {
        LOG.trace("Calling charge amount method synchronously...");
        final ChargeAmountRequest request = getChargeAmountRequest(amount, description, referenceCode);
                    
        final ChargeAmountResponse response = post(TRANSACTIONS_PATH, 
                Collections.singletonMap(ACCESS_TOKEN_PARAMETER, accessToken), 
                request, ChargeAmountResponse.class);
        final TransactionInfo transactionInfo = response.getTransactionInfo();
        LOG.trace("Charge amount completed: transactionId={}", transactionInfo.getTransactionId());
        return transactionInfo;
    }
    
    /**
     * Shared by the blocking and async charge methods so both send the same body. A null argument
     * is passed on to the setter unchanged.
     */
    private ChargeAmountRequest getChargeAmountRequest(final String amount,
            final String description, final String referenceCode) {
        final ChargeAmountRequest request = new ChargeAmountRequest();
        
        request.setAmount(amount);
        request.setDescription(description);
        request.setReferenceCode(referenceCode);
        return request;
    }
    
    /**
     * Follows the same steps as chargeAmount; only the path (RESERVED_TRANSACTIONS_PATH) and the
     * request and response types differ.
     */
    @Override
    public TransactionInfo reserveAmount(final String accessToken, final String amount, 
            final String description, final String referenceCode) throws TopApiException {
        LOG.trace("Calling reserve amount method synchronously...");
        final ReserveAmountRequest request = getReserveAmountRequest(amount, description, referenceCode);
        
        final ReserveAmountResponse response = post(RESERVED_TRANSACTIONS_PATH,
                Collections.singletonMap(ACCESS_TOKEN_PARAMETER,accessToken), 
                request, ReserveAmountResponse.class);
        
        final TransactionInfo transactionInfo = response.getTransactionInfo();
        LOG.trace("Reserve amount completed: transactionId={}", transactionInfo.getTransactionId());
        return transactionInfo;
    }
    
    /**
     * Builds the same three fields as getChargeAmountRequest, but into the reservation request
     * type.
     */
    private ReserveAmountRequest getReserveAmountRequest(final String amount, 
            final String description, final String referenceCode){
        final ReserveAmountRequest request = new ReserveAmountRequest();
        request.setAmount(amount);
        request.setDescription(description);
        request.setReferenceCode(referenceCode);
        return request;
    }
    
    /**
     * Async charge: the body is built exactly as in the blocking form, and CHARGE_AMOUNT_CONVERTER
     * extracts the TransactionInfo.
     */
    @Override
    public Future<TransactionInfo> chargeAmount(final String accessToken, 
            final String amount, final String description, final String referenceCode,
            final ResultCallback<TransactionInfo> callback) {
        LOG.trace("Calling charge amount method asynchronously...");
        final ChargeAmountRequest request = getChargeAmountRequest(amount, description,
                referenceCode);
        final Future<TransactionInfo> futureTask = 
                post(TRANSACTIONS_PATH, Collections.singletonMap(ACCESS_TOKEN_PARAMETER, 
                accessToken), request, CHARGE_AMOUNT_CONVERTER, callback);
        LOG.trace("Asynchronous charge amount request submitted");
        return futureTask;
    }
    
    /**
     * Blocking history query. A HashMap is used instead of singletonMap because the time bounds
     * are added only when present, so with both dates null only the token is sent.
     */
    @Override
    public List<TransactionRecord> getTransactionHistory(final String accessToken,
            final Date startTime, final Date endTime) throws TopApiException {
        LOG.trace("Calling get transaction history method synchronously...");
        final Map<String, String> parameters = new HashMap<>();
        parameters.put(ACCESS_TOKEN_PARAMETER, accessToken);
        if (startTime != null) {
            // Dates are turned into query text by DateTimeConverter; the blocking and async
            // history methods both rely on it, so they send the same format.
            parameters.put(START_TIME_PARAMETER, DateTimeConverter.toString(startTime));
        }
        
        if (endTime != null) {
            parameters.put(END_TIME_PARAMETER, DateTimeConverter.toString(endTime));
        }
        
        final GetAccountTransactionHistoryResponse response = get(TRANSACTIONS_PATH,
                parameters, GetAccountTransactionHistoryResponse.class);
        LOG.trace("Get transaction history completed, {} transactions retrieved",
                response.getTransactions().size());
        return response.getTransactions();
    }
    
    /**
     * Builds its parameter map with the same steps as the blocking form; a change to one should be
     * mirrored in the other so both forms send the same query.
     */
    @Override
    public Future<List<TransactionRecord>> getTransactionHistory(final String accessToken,
            final Date startTime, final Date endTime,
            final ResultCallback<List<TransactionRecord>> callback) {
        LOG.trace("Calling get transaction history method asynchronously...");
        final Map<String, String> parameters = new HashMap<>();
        parameters.put(ACCESS_TOKEN_PARAMETER, accessToken);
        if (startTime != null) {
            parameters.put(START_TIME_PARAMETER, DateTimeConverter.toString(startTime));
        }
        
        if (endTime != null) {
            parameters.put(END_TIME_PARAMETER, DateTimeConverter.toString(endTime));
        }
        
        final Future<List<TransactionRecord>> futureTask = get(TRANSACTIONS_PATH,
                parameters, GET_TRANSACTION_HISTORY_CONVERTER, callback);
        LOG.trace("Asynchronous get transaction history request submitted");
        return futureTask;
    }

    /**
     * Blocking list of open reservations: a GET on RESERVED_TRANSACTIONS_PATH with only the token,
     * returning getReservedTransactions from the response.
     */
    @Override
    public List<TransactionRecord> getAccountReservations(String accessToken) throws TopApiException {
        LOG.trace("Calling get account reservations method synchronously...");
        final Map<String, String> parameters = Collections.singletonMap(ACCESS_TOKEN_PARAMETER,
                accessToken);
        
        final GetAccountReservationsResponse response = get(RESERVED_TRANSACTIONS_PATH,
                parameters, GetAccountReservationsResponse.class);
                
        final List<TransactionRecord> transactions = response.getReservedTransactions();
        LOG.trace("Get account reservations completed, {} transactions retrieved",
                transactions.size());
        return transactions;
    }

    /**
     * Async form of getAccountReservations, unwrapped by GET_ACCOUNT_RESERVATIONS_CONVERTER.
     */
    @Override
    public Future<List<TransactionRecord>> getAccountReservations(final String accessToken,
            final ResultCallback<List<TransactionRecord>> callback) {
        LOG.trace("Calling get account reservations method asynchronously...");
        final Map<String, String> parameters = Collections.singletonMap(ACCESS_TOKEN_PARAMETER, 
                accessToken);
        final Future<List<TransactionRecord>> futureTask = get(RESERVED_TRANSACTIONS_PATH, parameters,
                GET_ACCOUNT_RESERVATIONS_CONVERTER, callback);
        LOG.trace("Asynchronous get account reservations request submitted");
        return futureTask;
    }

    /**
     * Blocking commit: the reservation id goes into the path, and the body carries only the
     * reference code and amount, with no description. The TransactionInfo is returned without a
     * trace log.
     */
    @Override
    public TransactionInfo commitReservation(final String accessToken,
            final String transactionId, final String amount, final String referenceCode) throws TopApiException {
        LOG.trace("Calling commit reservation method synchronously...");
        final CommitReservationRequest request = new CommitReservationRequest();
        request.setReferenceCode(referenceCode);
        request.setAmount(amount);
        
        // With id "r1" the path becomes /payment/transactions/reserved/r1; MessageFormat writes a
        // null argument as the text "null".
        final CommitReservationResponse response = post(
                MessageFormat.format(RESERVED_TRANSACTION_PATH, transactionId), 
                Collections.singletonMap(ACCESS_TOKEN_PARAMETER, 
                accessToken), request, CommitReservationResponse.class);
        return response.getTransactionInfo();
    }

    /**
     * Blocking release: a DELETE on the reservation path with no return value; a failed call can
     * only surface through the declared TopApiException.
     */
    @Override
    public void releaseReservation(final String accessToken, final String transactionId) throws TopApiException {
        LOG.trace("Calling release reservation method synchronously...");
        delete(MessageFormat.format(RESERVED_TRANSACTION_PATH, transactionId),                 
                Collections.singletonMap(ACCESS_TOKEN_PARAMETER, accessToken));
    }
    
    /**
     * Async reserve: the same body as the blocking form, with RESERVE_AMOUNT_CONVERTER unwrapping
     * the result.
     */
    @Override
    public Future<TransactionInfo> reserveAmount(String accessToken, 
            String amount, String description, String referenceCode,
            ResultCallback<TransactionInfo> callback) {
        LOG.trace("Calling reserve amount method asynchronously...");
        final ReserveAmountRequest request = getReserveAmountRequest(amount,
                description, referenceCode);
        
        final Future<TransactionInfo> futureTask = post(RESERVED_TRANSACTIONS_PATH,
                Collections.singletonMap(ACCESS_TOKEN_PARAMETER, accessToken),
                request, RESERVE_AMOUNT_CONVERTER, callback);
        LOG.trace("Asynchronous reserve amount request submitted");
        return futureTask;
    }

    /**
     * Async commit: it builds the body like the blocking form and unwraps with
     * COMMIT_RESERVATION_CONVERTER.
     */
    @Override
    public Future<TransactionInfo> commitReservation(String accessToken,
            String transactionId, String amount, 
            String referenceCode, ResultCallback<TransactionInfo> callback) {
        LOG.trace("Calling commit reservation method asynchronously...");
        final CommitReservationRequest request = new CommitReservationRequest();
        request.setReferenceCode(referenceCode);
        request.setAmount(amount);
        
        final Future<TransactionInfo> futureTask = post(
                MessageFormat.format(RESERVED_TRANSACTION_PATH, transactionId),
                    Collections.singletonMap(ACCESS_TOKEN_PARAMETER, accessToken),
                    request, COMMIT_RESERVATION_CONVERTER, callback);
        LOG.trace("Asynchronous commit reservation request submitted");
        return futureTask;
    }

    /**
     * A DELETE carries no payload, so there is no converter; the Future<Boolean> comes straight
     * from the inherited delete, and an EmptyResultCallback is taken.
     */
    @Override
    public Future<Boolean> releaseReservation(String accessToken, String transactionId,
            EmptyResultCallback callback) {
        LOG.trace("Calling release reservation method asynchronously...");
        final Future<Boolean> futureTask = delete(MessageFormat.format(RESERVED_TRANSACTION_PATH, transactionId),
                Collections.singletonMap(ACCESS_TOKEN_PARAMETER, accessToken), callback);
        LOG.trace("Asynchronous release reservation request submitted");
        return futureTask;
    }

    /**
     * Blocking lookup of one reservation: a GET on the reserved path holding the id.
     */
    @Override
    public TransactionRecord getReservedTransactionInfo(final String accessToken, 
                final String transactionId) throws TopApiException {
        LOG.trace("Calling get reserved transaction info method synchronously...");
        final Map<String, String> parameters = Collections.singletonMap(ACCESS_TOKEN_PARAMETER,
                accessToken);
        final GetReservedTransactionInfoResponse response = get(
                MessageFormat.format(RESERVED_TRANSACTION_PATH, transactionId), parameters,
                GetReservedTransactionInfoResponse.class);
        LOG.trace("Get reserved transaction info completed.");
        return response.getReservedTransaction();
    }

    @Override
    public Future<TransactionRecord> getReservedTransactionInfo(String accessToken, 
            String transactionId, ResultCallback<TransactionRecord> callback) {
        LOG.trace("Calling get reserved transaction info method asynchronously...");
        final Map<String, String> parameters = Collections.singletonMap(ACCESS_TOKEN_PARAMETER, 
                accessToken);
        
        final Future<TransactionRecord> futureTask = get(
                MessageFormat.format(RESERVED_TRANSACTION_PATH, transactionId),
                    parameters, GET_RESERVED_TRANSACTION_INFO_CONVERTER, callback);
        LOG.trace("Asynchronous get reserved transaction info request submitted");
        return futureTask;
    }

    /**
     * Charged transactions use TRANSACTION_PATH rather than the reserved path, with the same id
     * substitution; for example, "c9" gives /payment/transactions/c9.
     */
    @Override
    public TransactionRecord getChargedTransactionInfo(String accessToken, String transactionId) throws TopApiException {
        LOG.trace("Calling get charged transaction info method synchronously...");
        final Map<String, String> parameters = Collections.singletonMap(ACCESS_TOKEN_PARAMETER, accessToken);
        final GetChargedTransactionInfoResponse response = get(
                MessageFormat.format(TRANSACTION_PATH, transactionId ), 
                parameters, GetChargedTransactionInfoResponse.class);
        LOG.trace("Get charged transaction info completed.");
        return response.getTransaction();
    }

    /**
     * Async form of getChargedTransactionInfo, unwrapped by
     * GET_CHARGED_TRANSACTION_INFO_CONVERTER.
     */
    @Override
    public Future<TransactionRecord> getChargedTransactionInfo(String accessToken, String transactionId,
            ResultCallback<TransactionRecord> callback) {
        LOG.trace("Calling get charged transaction info method asynchronously...");
        final Map<String, String> parameters = Collections.singletonMap(ACCESS_TOKEN_PARAMETER,
                accessToken);
        final Future<TransactionRecord> futureTask = get(
                MessageFormat.format(TRANSACTION_PATH, transactionId), 
                parameters, GET_CHARGED_TRANSACTION_INFO_CONVERTER,
                callback);
        LOG.trace("Asynchronous get charged transaction info request submitted");
        return futureTask;
    }

   
}
