package com.evtelin.top.sdk;

import com.evtelin.top.sdk.callback.EmptyResultCallback;
import com.evtelin.top.sdk.callback.ResultCallback;
import com.evtelin.top.sdk.model.payment.TransactionInfo;
import com.evtelin.top.sdk.model.payment.TransactionRecord;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Future;

/**
 * Defines interface that allows to manage subscriber's account balance
 * 
 */
public interface PaymentServiceClient {

    /**
     * Returns current balance of the subscriber's account
     * @param accessToken access token of the subscriber
     * @return subscriber's balance
     * @throws TopApiException if any error occurs
     */
    BigDecimal getBalance(String accessToken)
            throws TopApiException;

    /**
     * Asynchronously returns current balance of the subscriber's account
     * @param accessToken access token of the subscriber
     * @param callback callback
     * @return the future object that contains reference to the same callback
     */
    Future<BigDecimal> getBalance(String accessToken,
            ResultCallback<BigDecimal> callback);

    /**
     * Charges specified amount from the user's account.
     * @param accessToken access token of the subscriber
     * @param amount amount to charge
     * @param description description for bills
     * @param referenceCode reference code
     * @return info about charged transaction
     * @throws TopApiException if any error occurs
     * @see TransactionInfo
     */
    TransactionInfo chargeAmount(String accessToken, String amount,
            String description, String referenceCode)
            throws TopApiException;

    /**
     * Reserves specified amount from the subscriber's account, subtracting it from the available balance. 
     * The reservation will be kept until charged against or released.    
     * @param accessToken access token of the subscriber
     * @param amount amount to reserve
     * @param description description for bills
     * @param referenceCode reference code
     * @return info about reserved transaction
     * @throws TopApiException if any error occurs
     * @see TransactionInfo
     */
    TransactionInfo reserveAmount(String accessToken, String amount,
            String description, String referenceCode)
            throws TopApiException;

    /**
     * Charges specified amount and releases previously created reservation.
     * @param accessToken access token of the subscriber
     * @param reservationId ID of reservation
     * @param amount the actual charging amount to be billed
     * @param referenceCode reference code
     * @return info about commited transaction
     * @throws TopApiException if any error occurs
     * @see TransactionInfo
     */
    TransactionInfo commitReservation(String accessToken,
            String reservationId, String amount, String referenceCode)
            throws TopApiException;

    /**
     * Cancels the reservation associated with the specified reservationId, crediting the full amount to the user's available balance. 
     * @param accessToken access token of the subscriber
     * @param reservationId ID of reservation
     * @throws TopApiException if any error occurs
     */
    void releaseReservation(String accessToken, String reservationId)
            throws TopApiException;

    /**
     * Asynchronously charges specified amount from the user's account.
     * @param accessToken access token of the subscriber
     * @param amount amount to charge
     * @param description description for bills
     * @param referenceCode reference code
     * @param callback callback
     * @return the future object that contains reference to the same callback
     * @see TransactionInfo
     */
    Future<TransactionInfo> chargeAmount(String accessToken,
            String amount, String description, String referenceCode,
            ResultCallback<TransactionInfo> callback);

    /**
     * Asynchronously reserves specified amount from the subscriber's account, subtracting it from the available balance. 
     * The reservation will be kept until charged against or released. 
     * @param accessToken access token of the subscriber
     * @param amount amount to reserve
     * @param description description for bills
     * @param referenceCode reference code
     * @param callback callback
     * @return the future object that contains reference to the same callback
     */
    Future<TransactionInfo> reserveAmount(String accessToken,
            String amount, String description, String referenceCode,
            ResultCallback<TransactionInfo> callback);

    /**
     * Asynchronously charges specified amount and releases previously created reservation.
     * @param accessToken access token of the subscriber
     * @param reservationId ID of reservation
     * @param amount the actual charging amount to be billed
     * @param referenceCode reference code
     * @param callback callback
     * @return the future object that contains reference to the same callback
     */
    Future<TransactionInfo> commitReservation(String accessToken,
            String reservationId, String amount, String referenceCode,
            ResultCallback<TransactionInfo> callback);

    /**
     * Asynchronously cancels the reservation associated with the specified reservationId, 
     * crediting the full amount to the user's available balance.
     * @param accessToken access token of the subscriber
     * @param reservationId ID of reservation
     * @param callback callback
     * @return the future object that contains reference to the same callback
     */
    Future<Boolean> releaseReservation(String accessToken,
            String reservationId, EmptyResultCallback callback);

    /**
     * Returns list of transactions records for a specified subscriber
     * @param accessToken access token of the subscriber
     * @param from timestamp of transactions have to be from that date
     * @param to timestamp of transactions have to be to that date
     * @return list of transactions records
     * @throws TopApiException if any error occurs
     * @see TransactionRecord
     */
    List<TransactionRecord> getTransactionHistory(String accessToken,
            Date from, Date to)
            throws TopApiException;

    /**
     * Asynchronously returns list of transactions records for a specified subscriber
     * @param accessToken access token of the subscriber
     * @param from timestamp of transactions have to be from that date
     * @param to timestamp of transactions have to be to that date
     * @param callback callback
     * @return the future object that contains reference to the same callback
     * @see TransactionRecord
     */
    Future<List<TransactionRecord>> getTransactionHistory(String accessToken,
            Date from, Date to,
            ResultCallback<List<TransactionRecord>> callback);

    /**
     * Returns list of transactions records for a specified reservation registers
     * @param accessToken access token of the subscriber
     * @return list of transactions records
     * @throws TopApiException if any error occurs
     * @see TransactionRecord
     */
    List<TransactionRecord> getAccountReservations(String accessToken)
            throws TopApiException;

    /**
     * Asynchronously returns list of transactions records for a specified reservation registers
     * @param accessToken access token of the subscriber
     * @param callback callback
     * @return the future object that contains reference to the same callback
     * @see TransactionRecord
     */
    Future<List<TransactionRecord>> getAccountReservations(String accessToken,
            ResultCallback<List<TransactionRecord>> callback);

    /**
     * Returns detailed information about a specified reservation register
     * @param accessToken access token of the subscriber
     * @param reservationId ID of reservation
     * @return transaction record
     * @throws TopApiException if any error occurs
     * @see TransactionRecord
     */
    TransactionRecord getReservedTransactionInfo(String accessToken,
            String reservationId)
            throws TopApiException;

    /**
     * Asynchronously returns detailed information about a specified reservation register
     * @param accessToken access token of the subscriber
     * @param reservationId ID of reservation
     * @param callback callback
     * @return the future object that contains reference to the same callback
     * @see TransactionRecord
     */
    Future<TransactionRecord> getReservedTransactionInfo(String accessToken,
            String reservationId, ResultCallback<TransactionRecord> callback);

    /**
     * Returns detailed information about a specified transaction
     * @param accessToken access token of the subscriber
     * @param transactionId ID of transaction
     * @return transaction record
     * @throws TopApiException if any error occurs
     * @see TransactionRecord
     */
    TransactionRecord getChargedTransactionInfo(String accessToken,
            String transactionId)
            throws TopApiException;

    /**
     * Asynchronously returns detailed information about a specified transaction
     * @param accessToken access token of the subscriber
     * @param transactionId ID of transaction
     * @param callback callback
     * @return the future object that contains reference to the same callback
     * @see TransactionRecord
     */
    Future<TransactionRecord> getChargedTransactionInfo(String accessToken,
            String transactionId, ResultCallback<TransactionRecord> callback);
}
