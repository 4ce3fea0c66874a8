/*
 * Numbers six kinds of entity, from 0 for MOVIE to 5.
 */
package com.domain.persistence.entities

enum class EntityType (val value: Int){
    MOVIE(0),
    SHOW(1),
    SEASON(2),
    EPISODE(3),
    PERSON(4),
    VIEWMORE(5)
}
