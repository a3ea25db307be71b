package upload

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

/** This image file as one part of the `images` field of a multipart form. */
fun File.toImagePart(): MultipartBody.Part =
    MultipartBody.Part.createFormData("images", name, asRequestBody("image/*".toMediaTypeOrNull()))
