/*
 * Converts between JSON objects and CategoryItem using Moshi, with one adapter per field type.
 * fromJson reads each known name into a local and records which defaulted constructor parameters
 * were seen in a bit mask. It then either calls the normal constructor or, when any default must
 * apply, reflectively calls Kotlin's synthetic defaults constructor with that mask. toJson always
 * writes all nine fields in a fixed order. The cached constructor is the only state shared between
 * calls.
 */
package com.albebex.wireless.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull

class  CategoryItemJsonAdapter (moshi: Moshi) : JsonAdapter<CategoryItem>() {
    
    /**
     * selectName returns the index of a name in this list, so the when branches below depend on
     * this exact order. Any name not listed gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("category_id",
            "category_name",
            "category_type",
            "description",
            "display_name",
            "display_order",
            "icon",
            "parent_category",
            "icon_path")
    
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(),
            "category_id")
    
    /**
     * Although this adapter is typed String?, the fields read through it must be non-null.
     * fromJson checks each result and throws unexpectedNull on a JSON null.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(),
            "category_name")
    
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "description")
    
    /**
     * Holds the defaults constructor after its first lookup. Two threads may both look it up;
     * whichever result is stored last is reused afterwards.
     */
    @Volatile
    private var constructorRef: Constructor<CategoryItem>? = null
    
    override fun fromJson(reader: JsonReader): CategoryItem {
        // The ints start at 0 only so the locals have a value. When the key is absent, its mask
        // bit stays set and the defaults constructor ignores the 0 and uses the class default.
        var category_id: Int? = 0
        var category_name: String? = null
        var category_type: String? = null
        var description: String? = null
        var display_name: String? = null
        var display_order: Int? = 0
        var icon: String? = null
        var parent_category: String? = null
        var icon_path: String? = null
        // Bit i stands for constructor parameter i, and starting at -1 means every parameter is
        // treated as missing. Each branch below clears its bit when the key is read. For example,
        // reading category_id clears 0x1.
        var mask = -1
        
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    category_id = intAdapter.fromJson(reader)
                    if (category_id == null) {
                        throw unexpectedNull("category_id", "category_id", reader)
                    }
                    
                    // A repeated key simply overwrites the local. Clearing the bit again has no
                    // further effect.
                    mask = mask and 0x1.inv()
                }
                
                1 -> {
                    category_name = stringAdapter.fromJson(reader)
                    if (category_name == null) {
                        throw unexpectedNull("category_name", "category_name", reader)
                    }
                    
                    mask = mask and 0x2.inv()
                }
                
                2 -> {
                    category_type = stringAdapter.fromJson(reader)
                    if (category_type == null) {
                        throw unexpectedNull("category_type", "category_type", reader)
                    }
                    
                    mask = mask and 0x4.inv()
                }
                
                3 -> {
                    // description has no default, so no bit is cleared for it. If the key is
                    // absent, null is passed through to the constructor.
                    description = nullableStringAdapter.fromJson(reader)
                }
                
                4 -> {
                    display_name = stringAdapter.fromJson(reader)
                    if (display_name == null) {
                        throw unexpectedNull("display_name", "display_name", reader)
                    }
                    
                    mask = mask and 0x10.inv()
                }
                
                5 -> {
                    display_order = intAdapter.fromJson(reader)
                    if (display_order == null) {
                        throw unexpectedNull("display_order", "display_order", reader)
                    }
                    
                    mask = mask and 0x20.inv()
                }
                
                6 -> {
                    icon = nullableStringAdapter.fromJson(reader)
                    // An explicit JSON null here still clears the bit, so the null is kept rather
                    // than replaced by the default.
                    mask = mask and 0x40.inv()
                }
                
                7 -> {
                    parent_category = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }
                
                8 -> {
                    icon_path = stringAdapter.fromJson(reader)
                    if (icon_path == null) {
                        throw unexpectedNull("icon_path", "icon_path", reader)
                    }
                    
                    mask = mask and 0x100.inv()
                }
                
                -1 -> {
                    //  we don't know this one, skip to the next property
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The eight defaulted parameters use bits 0x1, 0x2, 0x4, 0x10, 0x20, 0x40, 0x80 and 0x100,
        // which OR to 0x1F7. Clearing all of them from -1 leaves 0xFFFFFE08, where the 0x8 bit
        // belongs to description and is never cleared. If, for example, icon is absent, the mask
        // is 0xFFFFFE48, so the else branch runs and icon takes its default of null.
        if (mask == 0xfffffe08.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return CategoryItem(
                    category_id = category_id!!,
                    category_name = category_name as String,
                    category_type = category_type as String,
                    description = description,
                    display_name = display_name as String,
                    display_order = display_order!!,
                    icon = icon,
                    parent_category = parent_category,
                    icon_path = icon_path as String
            )
        } else {
            //  Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST", "RemoveExplicitTypeArguments")
            val localConstructor: Constructor<CategoryItem> = this.constructorRef ?:
                    CategoryItem::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The arguments are the nine fields in declaration order, then the mask, then null for
            // the marker parameter. Parameters whose bit is still set get their declared default
            // in place of the value passed.
            return localConstructor.newInstance(
                    category_id,
                    category_name,
                    category_type,
                    description,
                    display_name,
                    display_order,
                    icon,
                    parent_category,
                    icon_path,
                    mask,
                    null)
        }
    }
    
    override fun toJson(writer: JsonWriter, value_: CategoryItem?) {
        if (value_ == null) {
            // Like the other adapter, this refuses null instead of writing JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        
        writer.beginObject()
        writer.name("category_id")
        intAdapter.toJson(writer, value_.category_id)
        writer.name("category_name")
        stringAdapter.toJson(writer, value_.category_name)
        writer.name("category_type")
        stringAdapter.toJson(writer, value_.category_type)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("display_name")
        stringAdapter.toJson(writer, value_.display_name)
        writer.name("display_order")
        intAdapter.toJson(writer, value_.display_order)
        writer.name("icon")
        nullableStringAdapter.toJson(writer, value_.icon)
        writer.name("parent_category")
        nullableStringAdapter.toJson(writer, value_.parent_category)
        writer.name("icon_path")
        stringAdapter.toJson(writer, value_.icon_path)
        writer.endObject()
    }
    
    override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(").append("CategoryItem").append(')') }
}
