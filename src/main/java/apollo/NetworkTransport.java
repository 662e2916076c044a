package apollo;

import com.apollographql.apollo3.api.f_2;

import kotlinx.coroutines.flow.i_2;

/**
 * Requests go through subscribe; dispose ends use of the transport.
 */
public interface NetworkTransport {


    i_2 subscribe(f_2 request);

    void dispose();
}
