/*
 * Turns the error body of a failed Retrofit response into an APIError, using the converter from
 * the shared ApiClient.retrofit instance; when reading or converting throws IOException, a new
 * empty APIError is returned instead.
 */
package app.player.core;

import app.api.ApiClient;

import java.io.IOException;
import java.lang.annotation.Annotation;

import kr.seltelix.cm.data.APIError;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Response;

public abstract class ApiErrorParser {

    public static APIError parseApiError(Response<?> response) {
        Converter<ResponseBody, APIError> converter =
                ApiClient.retrofit.responseBodyConverter(APIError.class, new Annotation[0]);

        APIError error;

        try {
            error = converter.convert(response.errorBody());
        } catch (IOException e) {
            return new APIError();
        }

        return error;
    }

}
