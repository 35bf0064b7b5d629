package app.uninstall.model;

import core.data.entity.BlockList;
import core.data.entity.ItemListener;

public class AppItemBase {
    
    public BlockList data;
    public ItemListener listener = null;
    /**
     * New items start selected unless a caller clears this flag.
     */
    public boolean selected = true;
    

    public AppItemBase(BlockList blockList) {
        this.data = blockList;
    }
}
