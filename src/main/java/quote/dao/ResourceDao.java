/*
 * Contract, with no behaviour of its own, for batch-adding ResourceLink rows, listing or deleting
 * them by Resource, and resolving or deleting entries by uuid string.
 */
package quote.dao;

import com.lanvivan.core.data.local.entity.Resource;
import com.lanvivan.core.data.local.entity.table.ResourceLink;

import java.util.List;

public interface ResourceDao {
    void deleteByResource(Resource resource);

    String getUuid(String initUuid);

    void delete(String uuid);

    void insertAll(ResourceLink... links);

    List<ResourceLink> getByResource(Resource resource);
}
