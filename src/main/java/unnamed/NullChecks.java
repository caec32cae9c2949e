/*
 * Static helpers that throw on a null: the two thrower methods throw unconditionally, while
 * checkExpressionValueIsNotNull throws an IllegalStateException, not a NullPointerException,
 * naming the expression it checked.
 */
package unnamed;

/**
 * The null checks that the activities make on their parameters and on values they get back.
 */
public final class NullChecks
{
    private NullChecks() { }

    public static void throwParameterIsNullNpe(String parameterName)
    {
        throw new NullPointerException("Parameter specified as non-null is null: " + parameterName);
    }

    public static void throwNpe()
    {
        throw new NullPointerException();
    }

    public static void checkExpressionValueIsNotNull(Object value, String expression)
    {
        if (value == null) throw new IllegalStateException(expression + " must not be null");
    }
}
