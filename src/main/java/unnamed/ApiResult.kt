package unnamed

import com.melnetro.netmodule.net.model.ResponseItemData

/**
 * The outcome of one backend call: a SuccessResult holding the reply's data, or an ErrorResult
 * holding the server's message (or the local failure's).
 */
abstract class ApiResult(val message: String) {

    val isSuccess: Boolean get() = this is SuccessResult<*>

    @JvmName("success")
    fun isSuccess(): Boolean = isSuccess

    fun message(): String = message

    /** A reply with success:true becomes a SuccessResult; success:false or no reply an ErrorResult. */
    class Builder {
        fun <T> build(body: ResponseItemData<T>?): ApiResult = when {
            body == null -> ErrorResult(-1, "网络请求失败")
            body.success -> SuccessResult(body.data, body.message)
            else -> ErrorResult(body.status, body.message)
        }

        fun from(body: ResponseItemData<*>?): ApiResult = build(body)

        fun fromResponse(body: ResponseItemData<*>?): ApiResult = build(body)
    }

    companion object {
        @JvmField
        val builder = Builder()

        fun build(body: ResponseItemData<*>?): ApiResult = builder.build(body)

        fun from(body: ResponseItemData<*>?): ApiResult = builder.build(body)

        fun fromBody(body: ResponseItemData<*>?): ApiResult = builder.build(body)

        fun handle(body: ResponseItemData<*>?): ApiResult = builder.build(body)
    }
}

class SuccessResult<T>(val data: T, message: String) : ApiResult(message) {
    val item: T get() = data

    fun data(): T = data
}

class ErrorResult(val code: Int, val msg: String) : ApiResult(msg)
