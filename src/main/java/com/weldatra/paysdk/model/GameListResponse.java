/*
 * The parsed game list. It starts empty, so an empty reply still gives a list.
 */
package com.weldatra.paysdk.model;

import java.util.ArrayList;
import java.util.List;

public class GameListResponse {
    public List<GameItem> games = new ArrayList<>();
}
