package pl.norririo.framework.core_database.converterSystem;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import pl.norririo.framework.core_database.extensions.CursorExtensionsKt;
import pl.norririo.library.baseEntity.IdentifiableEntity;

/**
 * Converter driven by a column list: before conversion each of {@link #getColumns()} is looked up
 * in the cursor (first as the aliased "table.col", then as the plain column name; -1 when absent)
 * into {@link #getIndexes()}, each row becomes {@link #createInstance(int)} with the row's id and
 * is then filled by {@link #convert(Cursor, IdentifiableEntity)}. Java, so that subclasses and
 * callers can use both {@code columns}/{@code indexes} and their getters.
 */
public abstract class ConverterImpl<T extends IdentifiableEntity> implements Converter<T> {

    protected List<Integer> indexes = new ArrayList<>();

    /** Columns read by {@link #convert(Cursor, IdentifiableEntity)}, in the order it reads them. */
    public abstract List<String> getColumns();

    public abstract T createInstance(int id);

    public List<Integer> getIndexes() {
        return indexes;
    }

    protected void prepareIndexes(Cursor cursor) {
        List<Integer> found = new ArrayList<>();
        for (String column : getColumns()) {
            found.add(findIndex(cursor, column));
        }
        indexes = found;
    }

    private static int findIndex(Cursor cursor, String column) {
        return CursorExtensionsKt.findDormerenColumn(cursor, column);
    }

    /**
     * The id column of the query: one named "id" or "table.id", else the first column.
     */
    protected int getIdIndex(Cursor cursor) {
        String[] names = cursor.getColumnNames();
        for (int i = 0; i < names.length; i++) {
            if (names[i].equals("id") || names[i].endsWith(".id")) {
                return i;
            }
        }
        return 0;
    }

    private T convertRow(Cursor cursor, int idIndex) {
        T entity = createInstance(cursor.getInt(idIndex));
        convert(cursor, entity);
        return entity;
    }

    /** The first row as a new entity, or null when the cursor has no rows. */
    @Override
    public T convertSingle(Cursor cursor) {
        try {
            prepareIndexes(cursor);
            return cursor.moveToFirst() ? convertRow(cursor, getIdIndex(cursor)) : null;
        } finally {
            cursor.close();
        }
    }

    @Override
    public T convertSingle(Cursor cursor, T entity) {
        try {
            prepareIndexes(cursor);
            if (cursor.moveToFirst()) {
                convert(cursor, entity);
            }
            return entity;
        } finally {
            cursor.close();
        }
    }

    @Override
    public List<T> convertToList(Cursor cursor, List<? extends T> list) {
        List<T> result = new ArrayList<>(list);
        result.addAll(fastConvertToList(cursor));
        return result;
    }

    @Override
    public List<T> fastConvertToList(Cursor cursor) {
        List<T> result = new ArrayList<>();
        try {
            prepareIndexes(cursor);
            int idIndex = getIdIndex(cursor);
            while (cursor.moveToNext()) {
                result.add(convertRow(cursor, idIndex));
            }
        } finally {
            cursor.close();
        }
        return result;
    }
}
