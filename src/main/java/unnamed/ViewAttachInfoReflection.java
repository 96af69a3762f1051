/*
 * Uses reflection once, in a static initializer, to get the hidden View.mAttachInfo field and the
 * mStableInsets and mContentInsets fields of View.AttachInfo, made accessible. reflectionAvailable
 * is true only if all three were found. Callers must check it before using any field.
 */
package unnamed;

import android.view.View;

import java.lang.reflect.Field;

public abstract class ViewAttachInfoReflection
{

    public static final Field attachInfoField;
    public static final Field stableInsetsField;
    public static final Field contentInsetsField;

    public static final boolean reflectionAvailable;

    static
    {
        boolean flag;
        Field field = null;
        Field field2 = null;
        Field field3 = null;

        try
        {
            field = View.class.getDeclaredField("mAttachInfo");
            field.setAccessible(true);

            Class<?> clazz = Class.forName("android.view.View$AttachInfo");

            field2 = clazz.getDeclaredField("mStableInsets");
            field2.setAccessible(true);

            field3 = clazz.getDeclaredField("mContentInsets");
            field3.setAccessible(true);

            flag = true;
        }
        catch (ReflectiveOperationException reflectiveOperationException)
        {
            reflectiveOperationException.getMessage();
            flag = false;
        }

        attachInfoField = field;
        stableInsetsField = field2;
        contentInsetsField = field3;
        reflectionAvailable = flag;
    }
}
