/*
 * Maps an ImageDto to a PlusThemedImage using its light and dark values; a null dto gives null for
 * both.
 */
package colordto;

import com.yandex.plus.core.data.common.PlusThemedImage;

public abstract class ImageMapper {

    public static final PlusThemedImage toThemedImage(final ImageDto dto) {
        return new PlusThemedImage(dto != null ? dto.getLight() : null, dto != null ? dto.getDark() : null);
    }

}
