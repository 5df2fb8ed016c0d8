package ru.cynetro.chitaigorod.data.model;

/**
 * The backend's answer to an SBP payment request for an order: the payment id the SBP form is
 * opened with.
 */
public final class SbpTokenResult {
    private final String id;

    public SbpTokenResult(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
