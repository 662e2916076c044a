/*
 * Contract that maps a space slug string to another string.
 */
package image2;

public interface Transformer {

	String transform(
			String spaceSlug
	);

}
