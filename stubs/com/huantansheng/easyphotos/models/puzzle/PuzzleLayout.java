// Stand-in for EasyPhotos' PuzzleLayout (EasyPhotos is not served by any registry here): a collage
// layout shown by SquarePuzzleView. The stand-in has no collage editor, so it holds no cells.
package com.huantansheng.easyphotos.models.puzzle;

public interface PuzzleLayout {
}
