package com.atm.dl.realtor.data;

import com.j256.ormlite.field.SqlType;
import com.j256.ormlite.field.types.SerializableType;

import java.lang.reflect.Field;

/**
 * ORMLite persister that stores a List (or any Serializable) whole in one column, serialized.
 */
public class SerializableCollectionsType extends SerializableType {

	private static final SerializableCollectionsType singleton = new SerializableCollectionsType();

	public static SerializableCollectionsType getSingleton() {
		return singleton;
	}

	private SerializableCollectionsType() {
		super(SqlType.SERIALIZABLE, new Class<?>[0]);
	}

	@Override
	public boolean isValidForField(Field field) {
		return true;
	}
}
