package com.evtelin.top.sdk.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.evtelin.top.sdk.TopApiException;
import com.evtelin.top.sdk.model.payment.TransactionRecord;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import org.junit.Test;

/**
 * Checks charging, reserving, committing, releasing, transaction history and malformed amounts
 * through PaymentServiceClientImpl, against the server that StubTestBase starts. Each test takes a
 * token for its own username, so the balances and records it checks are its own.
 */
public class PaymentServiceClientImplTest extends StubTestBase {

    private final PaymentServiceClientImpl client = new PaymentServiceClientImpl(url, API_KEY, API_KEY_SECRET);

    @Test
    public void chargeLowersTheBalanceAndIsRecorded() throws Exception {
        String token = token("charged");
        String id = client.chargeAmount(token, "12.50", "film", "ref-1").getTransactionId();
        // The balance starts at zero and the charge is subtracted: 0 - 12.50 = -12.50.
        // BigDecimal.equals also compares scale, so "-12.50" must match exactly.
        assertEquals(new BigDecimal("-12.50"), client.getBalance(token));
        TransactionRecord record = client.getChargedTransactionInfo(token, id);
        assertEquals("12.50", record.getAmount());
        assertEquals("film", record.getDescription());
        assertEquals("ref-1", record.getReferenceCode());
    }

    @Test
    public void committedReservationChargesTheCommittedAmount() throws Exception {
        String token = token("committer");
        String id = client.reserveAmount(token, "10", "series", "ref-2").getTransactionId();
        // A reservation lowers the balance at once, by 10 with scale 0.
        assertEquals(new BigDecimal("-10"), client.getBalance(token));
        assertEquals(id, client.getAccountReservations(token).get(0).getTransactionId());
        assertEquals("10", client.getReservedTransactionInfo(token, id).getAmount());

        // Committing 7.25 replaces the reserved 10 rather than adding to it, giving -7.25, not
        // -17.25, and the reservation disappears from the list.
        client.commitReservation(token, id, "7.25", "ref-3");
        assertEquals(new BigDecimal("-7.25"), client.getBalance(token));
        assertTrue(client.getAccountReservations(token).isEmpty());
    }

    @Test
    public void releasedReservationRestoresTheBalance() throws Exception {
        String token = token("releaser");
        client.chargeAmount(token, "1", "film", "ref-4");
        String id = client.reserveAmount(token, "5", "series", "ref-5").getTransactionId();
        // Charge 1 and reserve 5 give -6; releasing returns the 5 and leaves -1, after which the
        // reservation reads as 404.
        client.releaseReservation(token, id);
        assertEquals(new BigDecimal("-1"), client.getBalance(token));
        TopApiException e = assertThrows(TopApiException.class, () -> client.getReservedTransactionInfo(token, id));
        assertEquals(404, e.getHttpStatus().getStatusCode());
    }

    @Test
    public void historyHoldsOnlyTheChargesInItsWindow() throws Exception {
        String token = token("historian");
        client.chargeAmount(token, "1", "before", "ref-6");
        // Date has millisecond precision, so the 20 ms pauses keep the first and last charges
        // outside the from..to window; without them, all three could share one millisecond.
        Thread.sleep(20);
        Date from = new Date();
        client.chargeAmount(token, "2", "inside", "ref-7");
        Date to = new Date();
        Thread.sleep(20);
        client.chargeAmount(token, "3", "after", "ref-8");

        List<TransactionRecord> history = client.getTransactionHistory(token, from, to);
        assertEquals(1, history.size());
        assertEquals("inside", history.get(0).getDescription());
        // With null bounds there is no window, so all three charges come back.
        assertEquals(3, client.getTransactionHistory(token, null, null).size());
    }

    @Test
    public void amountThatIsNotADecimalIsABadRequest() throws Exception {
        String token = token("careless");
        // "ten" is not a decimal, so the charge is refused with 400 and the balance stays at
        // BigDecimal.ZERO.
        TopApiException e = assertThrows(TopApiException.class, () -> client.chargeAmount(token, "ten", "film", "ref-9"));
        assertEquals(400, e.getHttpStatus().getStatusCode());
        assertEquals(BigDecimal.ZERO, client.getBalance(token));
    }
}
