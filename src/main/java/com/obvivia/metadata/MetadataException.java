package com.obvivia.metadata;

/**
 * Thrown when metadata cannot be found or does not fit the value it describes.
 */
public class MetadataException extends Exception {

	public MetadataException() {
		super();
	}

	public MetadataException(String message) {
		super(message);
	}
}
