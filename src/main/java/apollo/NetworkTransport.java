package apollo;

import com.apollographql.apollo3.api.f_2;

import kotlinx.coroutines.flow.Flow;

/**
 * Requests go through subscribe; dispose ends use of the transport.
 */
public interface NetworkTransport {


    Flow subscribe(f_2 request);

    void dispose();
}
