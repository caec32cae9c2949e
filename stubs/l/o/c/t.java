// Stand-in for the shrunk name of Kotlin's kotlin.jvm.internal.Reflection; it hands on to it.
package l.o.c;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class t {
    private t() {
    }

    public static KClass a(Class javaClass) {
        return Reflection.getOrCreateKotlinClass(javaClass);
    }
}
