package conversion

/** Gives the id under which a value is downloaded and stored. */
interface Converter {

    fun convert(value: Any): String
}
