// Stand-in for LitePal's DataSupport (not served): the beans that extend it keep their simple
// fields (String, int, long, boolean, float, double) in the app's SQLite database, a table per
// class, made when first used. A bean's own "id" field, where it has one, is its row id.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class DataSupport {
    private transient long baseObjId;

    public synchronized boolean save() {
        SQLiteDatabase db = table(getClass());
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(getClass())) {
                Object value = field.get(this);
                String column = '"' + field.getName() + '"';
                if (value == null) {
                    values.putNull(column);
                } else if (value instanceof Boolean) {
                    values.put(column, (Boolean) value ? 1 : 0);
                } else {
                    values.put(column, value.toString());
                }
            }
            if (baseObjId > 0) {
                db.update(getClass().getSimpleName(), values, "rowid = ?", new String[]{String.valueOf(baseObjId)});
                return true;
            }
            baseObjId = db.insert(getClass().getSimpleName(), null, values);
            Field id = idField(getClass());
            if (id != null) {
                id.set(this, id.getType() == int.class ? (Object) (int) baseObjId : (Object) baseObjId);
            }
            return baseObjId > 0;
        } catch (IllegalAccessException e) {
            // A reflection failure is thrown here as IllegalStateException, whereas LitePal's save
            // catches its errors and returns false.
            throw new IllegalStateException(e);
        }
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return find(modelClass, null);
    }

    public static <T> T findFirst(Class<T> modelClass) {
        List<T> rows = find(modelClass, "1");
        return rows.isEmpty() ? null : rows.get(0);
    }

    /**
     * Takes no conditions and always empties the whole table, whereas LitePal's deleteAll also
     * accepts where-clause conditions after the class.
     */
    public static int deleteAll(Class<?> modelClass) {
        return table(modelClass).delete(modelClass.getSimpleName(), null, null);
    }

    public static int delete(Class<?> modelClass, long id) {
        return table(modelClass).delete(modelClass.getSimpleName(), "rowid = ?", new String[]{String.valueOf(id)});
    }

    private static <T> List<T> find(Class<T> modelClass, String limit) {
        List<T> rows = new ArrayList<>();
        List<Field> columns = columns(modelClass);
        try (Cursor cursor = table(modelClass).query(modelClass.getSimpleName(), null, null, null, null, null, "rowid", limit)) {
            while (cursor.moveToNext()) {
                T row = modelClass.newInstance();
                for (Field field : columns) {
                    int index = cursor.getColumnIndex(field.getName());
                    if (cursor.isNull(index)) continue;
                    Class<?> type = field.getType();
                    if (type == String.class) field.set(row, cursor.getString(index));
                    else if (type == int.class || type == Integer.class) field.set(row, cursor.getInt(index));
                    else if (type == long.class || type == Long.class) field.set(row, cursor.getLong(index));
                    else if (type == boolean.class || type == Boolean.class) field.set(row, cursor.getInt(index) != 0);
                    else if (type == float.class || type == Float.class) field.set(row, cursor.getFloat(index));
                    else field.set(row, cursor.getDouble(index));
                }
                long rowId = cursor.getLong(cursor.getColumnIndex("rowid_"));
                ((DataSupport) row).baseObjId = rowId;
                Field id = idField(modelClass);
                if (id != null) {
                    id.set(row, id.getType() == int.class ? (Object) (int) rowId : (Object) rowId);
                }
                rows.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return rows;
    }

    /** Opens the database and makes the class's table the first time it is used. */
    private static SQLiteDatabase table(Class<?> modelClass) {
        SQLiteDatabase db = LitePal.getDatabase();
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + modelClass.getSimpleName()
                + " (rowid_ INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : columns(modelClass)) {
            sql.append(", \"").append(field.getName()).append('"');
        }
        db.execSQL(sql.append(")").toString());
        return db;
    }

    private static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != DataSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                Class<?> type = field.getType();
                boolean simple = type.isPrimitive() || type == String.class || Number.class.isAssignableFrom(type)
                        || type == Boolean.class;
                if (simple && !Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers)
                        && !field.getName().equals("id") && !field.isSynthetic()) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    private static Field idField(Class<?> modelClass) {
        for (Class<?> c = modelClass; c != DataSupport.class && c != Object.class; c = c.getSuperclass()) {
            try {
                Field id = c.getDeclaredField("id");
                id.setAccessible(true);
                return id;
            } catch (NoSuchFieldException ignored) {
            }
        }
        return null;
    }
}
