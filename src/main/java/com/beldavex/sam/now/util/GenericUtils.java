/*
 * Reflection helper: reads the owner's generic superclass and builds one of its type arguments
 * with a no-argument constructor, returning null for anything it cannot build.
 */
package com.beldavex.sam.now.util;

import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Creates the classes that a subclass names as its superclass's type arguments.
 */
public class GenericUtils {

    /** A new instance of the index-th type argument of the owner's superclass, or null. */
    public static Object newInstance(Object owner, int index) {
        Type superclass = owner.getClass().getGenericSuperclass();
        // A raw or non-generic superclass has no type arguments, so nothing is built.
        if (!(superclass instanceof ParameterizedType)) {
            return null;
        }
        Type[] arguments = ((ParameterizedType) superclass).getActualTypeArguments();
        // An argument that is itself generic, e.g. List<String>, or a type variable is not a
        // Class, so it gives null.
        if (index >= arguments.length || !(arguments[index] instanceof Class)) {
            return null;
        }
        Class<?> type = (Class<?>) arguments[index];
        if (type.isInterface() || Modifier.isAbstract(type.getModifiers())) {
            return null;
        }
        try {
            // A missing, inaccessible or throwing constructor ends in the catch and gives null.
            return type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
