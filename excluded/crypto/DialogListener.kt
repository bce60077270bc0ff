/*
 * Combines a dialog button handler with a block routine and an abstract reader interface. The
 * block routine runs a key-derived state through the subclass's processBlock and returns the
 * combined result as bytes. The reader side declares typed read and limit methods and adds zigzag
 * decoders and a factory for a coded input over a byte range. onClick maps the stored button index
 * to dismissing or cancelling the dialog.
 */
package crypto

import android.content.DialogInterface
import com.google.android.gms.internal.ads.d21
import com.google.android.gms.internal.ads.lw0
import com.google.android.gms.internal.ads.zzgwm
import com.google.android.gms.internal.ads.zzgyn
import dialogs.DialogHandle
import java.nio.ByteBuffer
import java.nio.ByteOrder
import widgets.AppDialog

abstract class DialogListener() {

    /**
     * Stored as Any and cast back in onClick; the secondary constructor always sets it, while the
     * primary leaves it null.
     */
    var dialog: Any? = null
    var which = 0

    constructor(dialog: DialogHandle?, which: Int) : this() {
        if (dialog == null) {
            throw IllegalArgumentException("The dialog may not be null")
        }
        this.dialog = dialog
        this.which = which
    }

    /**
     * The positive button dismisses, neutral and negative cancel, and any other value of which
     * does nothing.
     */
    open fun onClick() {
        val dialog = this.dialog as DialogHandle?

        when (which) {
            DialogInterface.BUTTON_POSITIVE -> (dialog as AppDialog).dismiss()
            DialogInterface.BUTTON_NEUTRAL,
            DialogInterface.BUTTON_NEGATIVE -> (dialog as AppDialog).cancel()
        }
    }

    // One 64-byte block: the processed state plus its shuffled copy, written little-endian
    open fun chachaBlock(counter: Int, key: ByteArray): ByteBuffer {
        val initialState = lw0.d(key)
        // processBlock must return at least 16 ints, because the loop and the put below read
        // indices 0 to 15.
        val block = processBlock(initialState, counter)
        val copy = block.clone()
        lw0.b(copy)
        for (i in 0 until 16) {
            // Int addition wraps around on overflow, for example 0x7FFFFFFF + 1 gives
            // Int.MIN_VALUE.
            block[i] += copy[i]
        }
        return ByteBuffer.allocate(64).apply {
            order(ByteOrder.LITTLE_ENDIAN)
            // The int view shares the buffer's storage and takes on its little-endian order. The
            // sixteen ints therefore fill all 64 bytes, while the byte buffer's own position stays
            // at 0 for the caller.
            asIntBuffer().put(block, 0, 16)
        }
    }

    abstract fun processBlock(block: IntArray, counter: Int): IntArray

    abstract fun readTagValue(): Int
    abstract fun getTotalBytesRead(): Int

    abstract fun isAtEnd(): Boolean
    abstract fun readDouble(): Double
    abstract fun readEnumValue(): Int
    abstract fun readFloat(): Float

    abstract fun readFixed32(): Int
    abstract fun readFixed64(): Long

    abstract fun readInt32(): Int
    abstract fun readInt64(): Long
    abstract fun readString(): String
    abstract fun readStringRequireUtf8(): String
    abstract fun readUInt32(): Int

    abstract fun readUInt64(): Long

    abstract fun readUInt64Value(): Long
    abstract fun readSInt32(): Int

    abstract fun readSInt64(): Long
    abstract fun readMessage(): zzgwm

    @Throws(zzgyn::class)
    abstract fun readBool(): Boolean
    abstract fun getBufferSize(): Int
    @Throws(zzgyn::class)
    abstract fun skipMessage()
    abstract fun getCurrentLimit(): Int

    @Throws(zzgyn::class)
    abstract fun applyLimit(limit: Int): Int
    abstract fun restoreLimit(limit: Int)

    companion object {

        @JvmStatic
        fun decodeZigZag32(value: Int): Int {
            // Maps 0, -1, 1, -2 back from 0, 1, 2, 3. For example, 3 gives (3 ushr 1) xor -(1) = 1
            // xor -1 = -2, and 4 gives 2 xor 0 = 2.
            return value ushr 1 xor (-(value and 1))
        }

        @JvmStatic
        fun decodeZigZag64(value: Long): Long {
            // This is the same mapping on 64 bits; the Long argument keeps the sign mask at full
            // width.
            return value ushr 1 xor (-(value and 1))
        }

        @JvmStatic
        fun newCodedInput(buffer: ByteArray, offset: Int, length: Int, flag: Boolean): d21 {
            val decoder = d21(buffer, offset, length)
            // The checked zzgyn from preparing the decoder is rethrown as an
            // IllegalArgumentException, so callers see an unchecked error.
            try {
                decoder.w(length)
                return decoder
            } catch (e: zzgyn) {
                throw IllegalArgumentException(e)
            }
        }
    }
}
