/*
 * Only the lowest mask bit is read: a mask of 1 or 3 uses the default text, while 0 or 2 keeps the
 * given message, even a null one.
 */
package unnamed;

/**
 * Thrown where a branch is reached that the code does not handle. The second argument is a mask:
 * bit 1 set means no message was given, so the default one is used.
 */
public final class UnhandledBranchException extends RuntimeException
{
    public UnhandledBranchException(String message, int defaultsMask)
    {
        super((defaultsMask & 1) != 0 ? "An unhandled branch was reached." : message);
    }
}
