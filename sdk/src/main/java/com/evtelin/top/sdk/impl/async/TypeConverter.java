/*
 * Holds the class a response body is first read as and the GenericType of the converted result.
 * Subclasses supply convert to map one to the other.
 */
package com.evtelin.top.sdk.impl.async;

import com.sun.jersey.api.client.GenericType;

abstract public class TypeConverter<T_INT, T_EXT> {
	private final Class<T_INT> intClass;
	private final GenericType<T_EXT> extType;

	public TypeConverter(Class<T_INT> intClass, Class<T_EXT> clazz) {
		// Wraps a plain class in a GenericType so that both constructors store the same field
		// type.
		this(intClass, new GenericType<T_EXT>(clazz));
	}

	public TypeConverter(Class<T_INT> intClass, GenericType<T_EXT> extType) {
		this.intClass = intClass;
		this.extType = extType;
	}

	public Class<T_INT> getIntClass() {
		return intClass;
	}
	
	public GenericType<T_EXT> getExtType() {
		return extType;
	}
	
	abstract public T_EXT convert(T_INT entity);
}
