package com.norrivo.first.to.payUtil;

/**
 * Outcome of a billing call: the billing service's response code, 0 meaning success.
 */
public class IabResult {

    private final int response;

    public IabResult(int response) {
        this.response = response;
    }

    public boolean isSuccess() {
        return response == 0;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    @Override
    public String toString() {
        return "IabResult: " + response;
    }
}
