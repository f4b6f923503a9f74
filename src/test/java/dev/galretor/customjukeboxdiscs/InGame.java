package dev.galretor.customjukeboxdiscs;

import java.lang.reflect.*;
import org.junit.jupiter.api.extension.*;
import stubhost.mixin.Launcher;

/** Runs each test method on an instance of its class loaded by the game class loader, where the mixins apply. */
public final class InGame implements InvocationInterceptor {
    @Override
    public void interceptTestMethod(Invocation<Void> invocation, ReflectiveInvocationContext<Method> method, ExtensionContext context) throws Throwable {
        invocation.skip();
        Thread.currentThread().setContextClassLoader(Launcher.loader());
        Class<?> type = Class.forName(method.getExecutable().getDeclaringClass().getName(), true, Launcher.loader());
        Constructor<?> constructor = type.getDeclaredConstructor();
        Method test = type.getDeclaredMethod(method.getExecutable().getName());
        constructor.setAccessible(true);
        test.setAccessible(true);
        try {
            test.invoke(constructor.newInstance());
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
