/*
 * Describes the generic type ArrayList<elementType> at runtime, so code that accepts a
 * java.lang.reflect.Type can work with list element types chosen at runtime.
 */
package com.common.tools;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;

public class ParameterizedListType implements ParameterizedType {

    public Type elementType;

    public ParameterizedListType(Type elementType) {
        this.elementType = elementType;
    }

    @Override
    public Type[] getActualTypeArguments() {
        return new Type[]{elementType};
    }

    @Override
    public Type getOwnerType() {
        // Null because ArrayList is a top-level class.
        return null;
    }

    @Override
    public Type getRawType() {
        return ArrayList.class;
    }
}
