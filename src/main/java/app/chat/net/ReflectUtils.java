/*
 * Calls a public method by name through reflection and returns its result, or null when the target
 * is null, the name is empty, or any lookup or call fails.
 */
package app.chat.net;

import android.text.TextUtils;

import java.lang.reflect.Method;

public class ReflectUtils {
    public static Object invokeMethod(Object target, String methodName, Class<?>[] argsTypes, Object[] args) {
        if (target == null || TextUtils.isEmpty(methodName))
            return null;

        Class targetClass = target.getClass();
        try {
            // With no types given, each type is the runtime class of its argument, so a method
            // declared with a primitive or supertype parameter is not found and a null argument
            // throws, both ending in null; with args also null, a no-argument method is looked up.
            if (argsTypes ==null){//自动获取类型
                if (args !=null){
                    argsTypes = new Class[args.length];
                    for (int i = 0;i<args.length;i++){
                        argsTypes[i] = args[i].getClass();
                    }
                }
            }
            Method method = targetClass.getMethod(methodName, argsTypes);
            method.setAccessible(true);
            return method.invoke(target, args);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Object invokeMethodNoTypes(Object object, String methodName, Object[] args) {
        return invokeMethod(object, methodName, null, args);
    }
}
