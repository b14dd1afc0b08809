// Stand-in for the VPN SDK (see README): an error of the partner backend.
package com.anchorfree.sdk.exceptions;

public class PartnerApiException extends Exception {
    private final String content;

    public PartnerApiException(String content) {
        super(content);
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
