/*
 * Holds one shared static Logger; the abstract class has no other members.
 */
package billing.service;

import logging.Logger;

public abstract class VerificationUtils {
    public static final Logger LOGGER = new Logger("PhoneskyVerificationUtils");
}
