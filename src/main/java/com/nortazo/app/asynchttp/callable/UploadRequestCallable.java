package com.nortazo.app.asynchttp.callable;

/**
 * The callbacks of a multipart upload: the answer's body comes as with StringRequestCallable.
 */
public abstract class UploadRequestCallable extends StringRequestCallable {
}
