package com.melmeto.acc.common.utils.util.extension

import android.os.Bundle
import android.os.Parcelable
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** The Bundle a screen keeps its saved values in. */
class BundleHolder(val bundle: Bundle)

/** An Int kept in [bundle] under the property's name; [defaultValue] until one is written. */
class IntBundleDelegate(private val bundle: Bundle, private val defaultValue: Int) : ReadWriteProperty<Any?, Int> {
    override fun getValue(thisRef: Any?, property: KProperty<*>): Int = bundle.getInt(property.name, defaultValue)

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Int) {
        bundle.putInt(property.name, value)
    }
}

/** A String kept in [bundle] under the property's name. */
class StringBundleDelegate(private val bundle: Bundle) : ReadWriteProperty<Any?, String?> {
    override fun getValue(thisRef: Any?, property: KProperty<*>): String? = bundle.getString(property.name)

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: String?) {
        bundle.putString(property.name, value)
    }
}

/** A list of Strings kept in [bundle] under the property's name. */
class ListBundleDelegate(private val bundle: Bundle) : ReadWriteProperty<Any?, List<String>?> {
    override fun getValue(thisRef: Any?, property: KProperty<*>): List<String>? = bundle.getStringArrayList(property.name)

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: List<String>?) {
        bundle.putStringArrayList(property.name, value?.let { ArrayList(it) })
    }
}

/** A Parcelable kept in [bundle] under the property's name. */
class ParcelableBundleDelegate<T : Parcelable>(private val bundle: Bundle) : ReadWriteProperty<Any?, T?> {
    @Suppress("DEPRECATION")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T? = bundle.getParcelable(property.name)

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        bundle.putParcelable(property.name, value)
    }
}

/** A String kept in [bundle] under the property's name; "" until one is written. */
class StateBundleDelegate(private val bundle: Bundle) : ReadWriteProperty<Any?, String> {
    override fun getValue(thisRef: Any?, property: KProperty<*>): String = bundle.getString(property.name) ?: ""

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: String) {
        bundle.putString(property.name, value)
    }
}
