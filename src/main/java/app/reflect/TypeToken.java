/*
 * Holds a generic type as a runtime value. The no-argument constructor needs a subclass that fixes
 * T, and reads T from that subclass's generic superclass; the other constructor takes a Type
 * directly. Both canonicalize the type with Gson's helper, then derive rawType and cache hash, so
 * equals and hashCode both go by the canonical type.
 */
package app.reflect;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Objects;

import com.google.gson.internal.$Gson$Types;

/**
 * 类型token
 */
public class TypeToken<T> {

    public final Class<? super T> rawType;
    public final Type type;
    public final int hash;

    public TypeToken() {
        // 获取父类的类型
        Type superClass = getClass().getGenericSuperclass();
        // Instantiating TypeToken directly leaves a plain Class as the superclass, with no type
        // argument to read, so it is rejected.
        if (superClass instanceof Class)
            throw new RuntimeException("Missing type parameter.");
        ParameterizedType parameterized = (ParameterizedType) superClass;
        this.type = $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(type);
        this.hash = type.hashCode();
    }

    public TypeToken(Type type) {
        this.type = $Gson$Types.canonicalize(Objects.requireNonNull(type));
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(this.type);
        this.hash = this.type.hashCode();
    }

    public final Type getType() {
        return this.type;
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof TypeToken
                && $Gson$Types.equals(type, ((TypeToken) obj).type);
    }

    @Override
    public final int hashCode() {
        return hash;
    }

    @Override
    public final String toString() {
        return $Gson$Types.typeToString(type);
    }
}
