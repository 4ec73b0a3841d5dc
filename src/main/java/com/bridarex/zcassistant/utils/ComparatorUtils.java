package com.bridarex.zcassistant.utils;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Sorts a list of beans by one of their fields, read by reflection.
 */
public class ComparatorUtils {

    /**
     * 按字段排序
     *
     * @param list      the list, sorted in place
     * @param fieldName a field of the bean (or of a superclass) holding a Comparable value, e.g. "id"
     * @param sortMode  "desc" for largest first; anything else sorts ascending
     */
    public static <T> void sortList(List<T> list, final String fieldName, String sortMode) {
        // Only "desc", in any letter case, reverses the order; a null sortMode sorts ascending.
        final boolean desc = "desc".equalsIgnoreCase(sortMode);
        Collections.sort(list, new Comparator<T>() {
            @Override
            @SuppressWarnings("unchecked")
            public int compare(T o1, T o2) {
                Comparable<Object> v1 = (Comparable<Object>) getFieldValue(o1, fieldName);
                Comparable<Object> v2 = (Comparable<Object>) getFieldValue(o2, fieldName);
                // A null value in o1 throws NullPointerException, and values of different types
                // throw ClassCastException.
                int result = v1.compareTo(v2);
                return desc ? -result : result;
            }
        });
    }

    private static Object getFieldValue(Object bean, String fieldName) {
        Class<?> cls = bean.getClass();
        while (cls != null) {
            try {
                // getDeclaredField sees private fields but only those of this class, hence the
                // walk up the superclasses. When a name is hidden, the nearest declaration wins.
                Field field = cls.getDeclaredField(fieldName);
                // Needed to read private fields.
                field.setAccessible(true);
                return field.get(bean);
            } catch (NoSuchFieldException e) {
                cls = cls.getSuperclass();
            } catch (IllegalAccessException e) {
                throw new IllegalArgumentException(e);
            }
        }
        // Reached when no class up to Object declares the field.
        throw new IllegalArgumentException("No field " + fieldName + " in " + bean.getClass());
    }
}
