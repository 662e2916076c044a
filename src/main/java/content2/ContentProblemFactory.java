/*
 * Maps a content UUID, its content type and a reported problem to a Cicerone activity screen to
 * navigate to.
 */
package content2;

import com.lanvivan.core.model.ContentProblem;

import com.github.terrakok.cicerone.androidx.ActivityScreen;

public interface ContentProblemFactory {

    ActivityScreen createProblem(String contentUuid, ContentProblem.ContentType contentType, ContentProblem problem);
}
