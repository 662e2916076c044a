package image2

class AssetUrlTransform : Transformer {
    override fun transform(imageUrl: String): String {
        // Maps evsanix-asset URLs onto the bundled evsanix asset folder
        return if (imageUrl.startsWith("evsanix-asset")) {
            val shortName = imageUrl.removePrefix("evsanix-asset://")
            "file:///android_asset/evsanix/$shortName"
        } else {
            imageUrl
        }
    }
}
