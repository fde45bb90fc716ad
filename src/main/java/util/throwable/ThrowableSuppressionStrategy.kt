package util.throwable

import platform.SuppressionStrategy

abstract class ThrowableSuppressionStrategy : SuppressionStrategy() {
    private val isSdkAtLeast19: Boolean
        get() = SdkVersionHolder.sdkVersion.let { sdkVersion ->
            sdkVersion == null || sdkVersion >= 19
        }

    override fun addSuppressed(cause: Throwable, exception: Throwable) {
        if (isSdkAtLeast19)
            cause.addSuppressed(exception)
        else
            super.addSuppressed(cause, exception) // call my own (SuppressionStrategy)
    }

    object SdkVersionHolder {
        @JvmField
        val sdkVersion: Int? = try {
            // On Android SDK_INT is a public static int defined in the android.os.Build.VERSION class.
            val buildClass = Class.forName("android.os.Build\$VERSION")
            val sdkIntField = buildClass.getField("SDK_INT")
            sdkIntField.get(null) as? Int
        } catch (_: Throwable) {
            null // not an Android VM
        }.takeIf { it?.let { it > 0 } ?: false }
    }
}
