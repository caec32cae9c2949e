package unnamed;

import android.content.Context;

public final class AppStartupHelper
{
    public static void initialize(Context app) { }
}
