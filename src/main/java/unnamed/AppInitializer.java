package unnamed;

import android.content.Context;

public final class AppInitializer
{
    public static void start(Context app, InitializationListener listener) { }
}
