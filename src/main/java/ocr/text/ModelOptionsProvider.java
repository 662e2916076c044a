/*
 * Carries a thick/thin flag and a zzmv model type and, on each zza() call, packs them into a new
 * options object. The flag becomes a zzmu constant on the outer builder. The type passes through
 * its own builder, whose result is nested in the outer one before N7_2.d converts it.
 */
package ocr.text;

import com.google.android.gms.internal.mlkit_vision_text_common.D5_2;
import com.google.android.gms.internal.mlkit_vision_text_common.I6_2;
import com.google.android.gms.internal.mlkit_vision_text_common.J7_2;
import com.google.android.gms.internal.mlkit_vision_text_common.N7_2;
import com.google.android.gms.internal.mlkit_vision_text_common.z7_2;
import com.google.android.gms.internal.mlkit_vision_text_common.zzmu;
import com.google.android.gms.internal.mlkit_vision_text_common.zzmv;

public final class ModelOptionsProvider implements J7_2 {
    public final boolean thick;
    public final zzmv modelType;

    public ModelOptionsProvider(boolean thick, zzmv modelType) {
        this.thick = thick;
        this.modelType = modelType;
    }

    @Override
    public final z7_2 zza() {
        boolean isThick = this.thick;
        zzmv type = this.modelType;
        D5_2 optionsBuilder = new D5_2();
        // true selects TYPE_THICK and false selects TYPE_THIN; no other value is possible.
        optionsBuilder.e(isThick ? zzmu.TYPE_THICK : zzmu.TYPE_THIN);
        I6_2 typeBuilder = new I6_2();
        typeBuilder.b(type);
        // The inner builder must finish before its product is attached to the outer builder.
        optionsBuilder.g(typeBuilder.c());
        return N7_2.d(optionsBuilder);
    }
}
