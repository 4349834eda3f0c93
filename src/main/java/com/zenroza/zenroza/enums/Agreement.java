package com.zenroza.zenroza.enums;

/**
 * The texts AgreementActivity shows; agreement is the key passed in its "agreeType" extra.
 */
public enum Agreement {
    USER_AGREEMENT("user_agreement"),
    PRIVACY_AGREEMENT("privacy_agreement"),
    COURSE_ISSUE("course_issue"),
    DOCS_ISSUE("docs_issue");

    private final String agreement;

    Agreement(String agreement) {
        this.agreement = agreement;
    }

    public String getAgreement() {
        return agreement;
    }
}
