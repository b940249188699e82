/*
 * JAXB registry for the payment package. It has one no-argument factory for each request and
 * response bean, each returning a new empty instance, and one declaration for a standalone uid
 * element that no bean class owns. The same namespace string appears here and in the package's
 * XmlSchema annotation, so changing one means changing both.
 */
package com.evtelin.top.sdk.model.payment;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    /**
     * Qualified name for the uid element, built once and shared by every createUid call; it must
     * match the namespace and name in the XmlElementDecl below.
     */
    private final static QName UID_QNAME = new QName("http://payment.model.sdk.top.evtelin.com/", "uid");

    public ObjectFactory() {
        
    }

    public TransactionInfo createTransactionInfo() {
        return new TransactionInfo();
    }

    public ReserveAmountResponse createReserveAmountResponse() {
        return new ReserveAmountResponse();
    }

    public CommitReservationResponse createCommitReservationResponse() {
        return new CommitReservationResponse();
    }

    public ChargeAmountResponse createChargeAmountResponse() {
        return new ChargeAmountResponse();
    }

    public GetBalanceResponse createGetBalanceResponse() {
        return new GetBalanceResponse();
    }

    public GetReservedTransactionInfoResponse createGetReservedTransactionInfoResponse() {
        return new GetReservedTransactionInfoResponse();
    }

    public GetChargedTransactionInfoResponse createGetChargedTransactionInfoResponse() {
        return new GetChargedTransactionInfoResponse();
    }

    public GetAccountTransactionHistoryResponse createGetAccountTransactionHistoryResponse() {
        return new GetAccountTransactionHistoryResponse();
    }

    public TransactionRecord createTransactionRecord() {
        return new TransactionRecord();
    }

    public CommitReservationRequest createCommitReservationRequest() {
        return new CommitReservationRequest();
    }

    public ReserveAmountRequest createReserveAmountRequest() {
        return new ReserveAmountRequest();
    }

    public GetAccountReservationsResponse createGetAccountReservationsResponse() {
        return new GetAccountReservationsResponse();
    }

    public ChargeAmountRequest createChargeAmountRequest() {
        return new ChargeAmountRequest();
    }

    /**
     * Declares a global uid element, so a bare string can be marshalled or unmarshalled on its
     * own, outside any bean.
     */
    @XmlElementDecl(namespace = "http://payment.model.sdk.top.evtelin.com/", name = "uid")
    public JAXBElement<String> createUid(String value) {
        // The null scope makes the element global rather than local to one class; for example,
        // createUid("abc") marshals as a uid element in the payment namespace whose text is abc.
        return new JAXBElement<String>(UID_QNAME, String.class, null, value);
    }

}
