// Stand-in for EasyPhotos' ImageEngine (EasyPhotos is not served by any registry here): the image
// loader handed to the album. The stand-in album shows no thumbnails, so it asks nothing of it.
package com.huantansheng.easyphotos.engine;

public interface ImageEngine {
}
