package unnamed

import com.melnetro.netmodule.net.model.ResponseItemData
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.buffer
import retrofit2.Call
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/** File upload: the file, the account it belongs to and the upload type; the reply's data is the file's URL. */
interface UploadService {
    @Multipart
    @POST("/taste/file/upload")
    fun upload(
        @Part file: MultipartBody.Part,
        @Part("accountNo") accountNo: RequestBody,
        @Part("type") type: RequestBody
    ): Call<ResponseItemData<String>>
}

interface ProgressListener {
    fun onProgress(currentBytesCount: Long, totalBytesCount: Long)
}

/** Sends delegate as it is and reports the bytes written so far to listener. */
class ProgressRequestBody(
    private val delegate: RequestBody,
    private val listener: ProgressListener?
) : RequestBody() {
    override fun contentType(): MediaType? = delegate.contentType()

    override fun contentLength(): Long = delegate.contentLength()

    override fun writeTo(sink: BufferedSink) {
        val total = contentLength()
        val counting = object : ForwardingSink(sink) {
            var written = 0L
            override fun write(source: Buffer, byteCount: Long) {
                super.write(source, byteCount)
                written += byteCount
                listener?.onProgress(written, total)
            }
        }.buffer()
        delegate.writeTo(counting)
        counting.flush()
    }
}
