package com.bravenia.bpexwalletmapp.models;

/**
 * A user as stored under users/<uid>. Field names are the stored keys, so they keep their
 * snake_case form.
 */
public class User {
    private BpCredentional bp_credentional;

    public BpCredentional getBp_credentional() { return bp_credentional; }

    /** The user's BP account. */
    public static class BpCredentional {
        private String bpname;

        public String getBpname() { return bpname; }
    }
}
