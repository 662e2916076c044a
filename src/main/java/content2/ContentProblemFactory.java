package content2;

import com.lanvivan.core.model.ContentProblem;

import navigation.NavigationFacade;

/**
 * Builds a NavigationFacade describing a content problem for given content.
 */
public interface ContentProblemFactory {

    NavigationFacade createProblem(String contentUuid, ContentProblem.ContentType2 contentType, ContentProblem problem);
}
