/*
 * Contract for sending Apollo requests as a Flow, plus dispose to release the transport.
 */
package apollo;

import com.apollographql.apollo3.api.ApolloRequest;

import kotlinx.coroutines.flow.Flow;

public interface NetworkTransport {


    Flow subscribe(ApolloRequest request);

    void dispose();
}
