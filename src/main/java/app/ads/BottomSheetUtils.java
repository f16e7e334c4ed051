package app.ads;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.JsonObject;
import com.torberix.qib.viewmodel.BottomSheetViewModel;

public final class BottomSheetUtils
{
    /**
     * Reads the string under key memberName and adds it to flexboxLayout. A missing key makes get return
     * null and throws NullPointerException. errorText is only the message for the null check.
     */
    public static void addJsonText(final JsonObject jsonObject, final String memberName, final String errorText, final BottomSheetViewModel bottomSheetViewModel, final com.google.android.flexbox.FlexboxLayout flexboxLayout, final boolean mayBeSuperfluous)
    {
        final String value = jsonObject.get(memberName).getAsString();
        Intrinsics.checkNotNullExpressionValue(value, errorText);
        bottomSheetViewModel.addText(flexboxLayout, value, mayBeSuperfluous);
    }
}
