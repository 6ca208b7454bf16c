/*
 * A plain record of one money request. The nine-argument constructor fills every field except
 * transactionId and userId, which are set afterwards through their setters. The no-arg constructor
 * and the getters let the database turn it into stored values and back. The amount is a double and
 * the timestamp a long.
 */
package com.bravenia.bpexwalletmapp.models;

/**
 * One deposit or withdraw request as stored under transactions/<uid>/<key>. The database maps it
 * through the no-arg constructor and its fields.
 */
public class Transaction {
    /**
     * Neither constructor fills this field; only its setter does.
     */
    private String transactionId;
    private String userId;
    /**
     * The request direction, taken from the "from" extra, for example "deposit" or "withdraw".
     */
    private String type;
    private String accountType;
    private String accountName;
    private String accountNumber;
    private String iban;
    private double amount;
    /**
     * The tests use pending, approved, completed, rejected and failed. The form always writes
     * pending.
     */
    private String status;
    /** Epoch milliseconds. */
    private long timestamp;
    /** Base64-encoded screenshot of the payment. */
    private String proof;

    /**
     * Needed so the database can create instances when reading snapshots.
     */
    public Transaction() {
    }

    public Transaction(String type, String accountType, String accountName, String accountNumber,
                       String iban, double amount, String status, long timestamp, String proof) {
        this.type = type;
        this.accountType = accountType;
        this.accountName = accountName;
        this.accountNumber = accountNumber;
        this.iban = iban;
        this.amount = amount;
        this.status = status;
        this.timestamp = timestamp;
        this.proof = proof;
    }

    public String getTransactionId() { return transactionId; }
    public void setTransactionId(String transactionId) { this.transactionId = transactionId; }
    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getType() { return type; }
    public String getAccountType() { return accountType; }
    public String getAccountName() { return accountName; }
    public String getAccountNumber() { return accountNumber; }
    public String getIban() { return iban; }
    public double getAmount() { return amount; }
    public String getStatus() { return status; }
    public long getTimestamp() { return timestamp; }
    public String getProof() { return proof; }
}
