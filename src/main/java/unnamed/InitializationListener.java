package unnamed;

public final class InitializationListener
{
}
